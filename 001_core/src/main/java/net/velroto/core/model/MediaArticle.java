/*
 * Package-private class with no fields or methods, usable only within this package.
 */
package net.velroto.core.model;

class MediaArticle {

}
