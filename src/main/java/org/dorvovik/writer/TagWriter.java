/*
 * Interface for a markup writer. The start-tag, attribute, end-tag and text calls each return the
 * writer, so calls can be chained. Output goes to the stream given to setOutput, and flush pushes
 * it through.
 */
package org.dorvovik.writer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public interface TagWriter {

	TagWriter startTag(String tagName) throws IOException;

	TagWriter attribute(String name, String value) throws IOException;

	TagWriter endTag(String tagName) throws IOException;

	TagWriter text(String text) throws IOException;

	void writeBoolean(Boolean flag) throws IOException;

	void flush() throws IOException;
	
	void setOutput(OutputStream os, String string) throws UnsupportedEncodingException;

	void comment(String string);

}
