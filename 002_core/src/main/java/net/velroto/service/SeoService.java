package net.velroto.service;

import com.google.common.html.HtmlEscapers;

import net.velroto.core.model.Token;
import net.velroto.core.model.WebContent;
import net.velroto.core.model.WebPage;
import net.velroto.core.utils.FileUtils;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Keeps a static HTML copy of a web page, so the page can be served and indexed without the
 * application that renders it.
 */
@Service
public class SeoService {

	private static final Logger logger = Logger.getLogger(SeoService.class);

	@Autowired
	private FileUtils Fileutils;

	/**
	 * Writes the page as HTML, its title and description in the head and each of its web
	 * contents, in the page's order, as a section holding the content's name and its model data as JSON text. The
	 * file is named after the page's uuid.
	 */
	public void saveStaticWebPage(Token token, WebPage webpage) {
		StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n");
		html.append("<title>").append(escape(webpage.getWebpagetitle())).append("</title>\n");
		html.append("<meta name=\"description\" content=\"").append(escape(webpage.getWebpagedescription())).append("\">\n");
		html.append("</head>\n<body>\n");
		for (WebContent webcontent : webpage.getWebcontent()) {
			html.append("<section id=\"").append(webcontent.getWebcontentuuid()).append("\">\n");
			html.append("<h2>").append(escape(webcontent.getWebcontentname())).append("</h2>\n");
			html.append(escape((String) webcontent.getModeldata())).append("\n</section>\n");
		}
		html.append("</body>\n</html>\n");

		Fileutils.convertStringToFile(token, html.toString(), webpage.getWebpageuuid() + ".html");
		logger.info("Static web page saved: " + webpage.getWebpageuuid());
	}

	private static String escape(String text) {
		return text == null ? "" : HtmlEscapers.htmlEscaper().escape(text);
	}
}
