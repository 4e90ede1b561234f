/*
 * Thread that fetches text from its URL through XmlClient, using a plain POST when params is null
 * and a form POST otherwise. It passes the result, which is null on failure, to onFetched on this
 * thread. Subclasses override onFetched.
 */
package com.calbetor.exitapp.util;

import java.util.List;

public class TextFetcher extends Thread
{
	String url = "";
	List params = null;
	
	public TextFetcher(String url)
	{
		super();
		this.url = url;
	}
	
	@Override
	public void run()
	{
	 	String result = null;
	 	
		try
		{
			XmlClient client = new XmlClient();
			
			if (params == null)
				result = client.postRequest(url);
			else
				result = client.postForm(url, params);
		}
		catch(Exception ex)
		{ 
			ex.printStackTrace();
		}
		
		try
		{
			// Exceptions thrown by onFetched are swallowed.
			onFetched(result);
		}
		catch(Exception ex)
		{ 
		}	
	}
	
	public void onFetched(String result)
	{}
}
