/*
 * Serves an in-memory byte array as a read-only JavaBeans Activation DataSource, so byte content
 * can be attached to mail.
 */
package com.smart.Automatic.recorder.calll.mp3;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

public class ByteArrayDataSource implements DataSource {
	final MailSender owner;
	  private byte[] data;
	  private String contentType;

	  public ByteArrayDataSource(MailSender owner, byte[] data, String type) {
	    super();
		this.owner = owner;
	    this.data = data;
	    this.contentType = type;
	  }

	  @Override
	  public String getContentType() {
	    // A null type falls back to the generic binary MIME type.
	    return contentType == null ? "application/octet-stream" : contentType;
	  }

	  @Override
	  public InputStream getInputStream() {
	    // Each call returns a new stream over the same array starting at its first byte, so the
	    // data can be read more than once.
	    return new ByteArrayInputStream(data);
	  }

	  @Override
	  public String getName() {
	    return "ByteArrayDataSource";
	  }

	  @Override
	  public OutputStream getOutputStream() throws IOException {
	    // Writing is refused, so this source works only for reading.
	    throw new IOException("Not Supported");
	  }

}
