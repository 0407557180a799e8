/*
 * Declares an empty class with no fields or methods.
 */
package net.velroto.core.dao;

public class BrainTreeDAOImpl {

}
