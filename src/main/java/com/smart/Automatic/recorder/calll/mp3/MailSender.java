package com.smart.Automatic.recorder.calll.mp3;

/**
 * Owner of the ByteArrayDataSource objects that a mail attachment is made of.
 */
public class MailSender {
}
