package com.calbetor.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * One HTTP call run through TaskExecutor, reporting progress to a Handler as what 0, 1 or 2.
 */
public class HttpRequest implements Runnable
{
	

	private HttpClient client;
	private int method;
	private String url, body;
	private	Handler	handler;
	
	private int tag = 0;
	private int extra = 0;
	
	/*
	 *  Handler messages:
	 *  0 start
	 *  1 failure (obj is the exception)
	 *  2 success (obj is the text or the bitmap)
	 */

	private void readText(HttpEntity httpEntity) throws IOException {
		BufferedReader r;
		r = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
		String buffer = "";
		String line;
		while( (line=r.readLine()) !=null) {
			buffer += line;
		}
		// arg1 and arg2 both carry tag here, while readBitmap sends extra as arg2.
		Message m = Message.obtain(handler, 2, tag, tag, buffer);
		handler.sendMessage(m);
	}
	
	private void readBitmap(HttpEntity httpEntity) throws IOException {
		Bitmap bmImg;
		// The entity is buffered in memory first so the decoder reads from a repeatable stream.
		BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(httpEntity);
		bmImg = BitmapFactory.decodeStream(bufferedEntity.getContent());
		Message m = Message.obtain(handler, 2, tag, extra, bmImg);
		handler.sendMessage(m);
	}
	
	/*
	 *  GET 0
	 *  POST 1
	 *  PUT 2
	 *  DELETE 3
	 *  GET IMAGE 4
	 */
	
	public void send(int method, String url, String body) {
		this.method = method;
		this.url = url;
		this.body = body;
		// Queues this object itself, so calling send again before it runs replaces the method, url
		// and body it will use.
		TaskExecutor.getInstance().execute(this);
	}
	
	public void getWithTag(String url, int tag)
	{
		// The tag is set before queueing, so a task started at once reads it.
		this.tag = tag;
		send(0, url, null);
	}
	
	public HttpRequest()
	{
		// This Handler binds to the calling thread's Looper, so this constructor needs a thread
		// that has one.
		this.handler = new Handler();
	}
	
	public HttpRequest(Handler handler)
	{
		
		this.handler = handler;
		
	}

	public void run() {
		BasicHttpParams params = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		// The default value is zero, that means the timeout is not used.
		int timeoutConnection = 25000;
		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT) 
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 25000;
		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
		
		client = new DefaultHttpClient(params);
		// Start message is sent before any network work, and one of failure or success follows.
		handler.sendMessage(Message.obtain(handler,0));
		try {
			HttpResponse response = null;
			switch(method)
			{
			case 0:
				{
					HttpGet request = new HttpGet(url);
					response = client.execute(request);
				}
				break;
				
			case 1:
				{
					HttpPost request = new HttpPost(url);
					request.setEntity(new StringEntity(body));
					response = client.execute(request);
				}
				break;
				
			case 2:
				{
					HttpPut request = new HttpPut(url);
					request.setEntity(new StringEntity(body));
					response = client.execute(request);
				}
				break;
				
			case 3:
				{
					HttpDelete request = new HttpDelete(url);
					response = client.execute(request);
				}
				break;	
				
			case 4:
				{
					HttpGet request = new HttpGet(url);
					response = client.execute(request);
					// Images are decoded here; the method<4 check below keeps them from also being
					// read as text.
					readBitmap(response.getEntity());
				}
				break;		
			}

			// An unknown method leaves response null, so getEntity throws and is reported as
			// failure.
			if(method<4)
				readText(response.getEntity());
			
		}
		catch(Exception e) {
			handler.sendMessage(Message.obtain(handler,1, e));
		}
		client.getConnectionManager().shutdown();
		// Runs even after a failure so the next pending task still gets started.
		TaskExecutor.getInstance().complete(this);
	}
}
