/*
 * Checked exception for contact item errors, with an optional message.
 */
package com.evvezo.e.utils.data;

public class ContactItemException extends Exception  {
	public ContactItemException()
	{
		super();
	}
	
	public ContactItemException(String msg)
	{
		super(msg);
	}
	
}
