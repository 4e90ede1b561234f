/*
 * Performs blocking HTTP POSTs with the Apache HTTP client and converts XML text into a TreeNode
 * tree. postRequest and postForm each build a new client, read the whole response body as UTF-8,
 * and return null on an encoding, protocol or I/O failure. Afterwards they abort the request and
 * shut down the client's connection manager. parseXmlTree chains parseXml, which turns the string
 * into a DOM, with convertDocument and parseNode, which copy the DOM into TreeNodes.
 */
package com.calbetor.exitapp.util;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.tree.data.TreeNode;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlClient 
{
	public Boolean keepAlive = false;
	
	//postRequest - post to a url and return the response body as text
    public String postRequest(String url)
    {
    	String result = null;
    	DefaultHttpClient httpClient = null;
		HttpPost request = null;
		HttpParams httpParameters = null;
		
		try
		{
			// Sets the process-wide system property before every request, which affects all
			// connections in the process.
			System.setProperty("http.keepAlive", "false");
			
			httpParameters = new BasicHttpParams();
			// Timeouts are in milliseconds: 5 seconds to connect and 25 seconds to wait for data.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
			HttpConnectionParams.setSoTimeout(httpParameters, 25000);
			httpClient = new DefaultHttpClient(httpParameters);
			
			// The POST carries no body.
			request = new HttpPost(url);

			HttpResponse response = httpClient.execute(request);
			HttpEntity entity = response.getEntity();
			byte[] byteArr = EntityUtils.toByteArray(entity);
			// Bytes are decoded as UTF-8 whatever charset the response declares.
			result = new String(byteArr, "UTF-8");
		}
		catch(UnsupportedEncodingException ex)
		{
			ex.printStackTrace();
		}
		catch(ClientProtocolException ex)
		{
			ex.printStackTrace();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		
		try
		{
    		// If the client or request was never created, abort or a later call throws a
    		// NullPointerException. The empty catch absorbs it, and the remaining cleanup calls
    		// are skipped.
    		request.abort();
    		httpClient.clearRequestInterceptors();
    		httpClient.clearResponseInterceptors();
    		httpClient.getConnectionManager().shutdown();
		}
		catch(Exception ex) { }
		request = null;
		httpClient = null;
		
		return result;
    }
    
    public String postForm(String url, List postParam)
    {
    	String result = null;
    	DefaultHttpClient httpClient = null;
		HttpPost request = null;
		
		try
		{
			// Unlike postRequest, this method sets neither timeouts nor the keep-alive property,
			// so the client's defaults apply.
			httpClient = new DefaultHttpClient();
			request = new HttpPost(url);
			request.setEntity(new UrlEncodedFormEntity(postParam));

			HttpResponse response = httpClient.execute(request);
			HttpEntity entity = response.getEntity();
			byte[] byteArr = EntityUtils.toByteArray(entity);
			result = new String(byteArr, "UTF-8");
		}
		catch(UnsupportedEncodingException ex)
		{
			ex.printStackTrace();
		}
		catch(ClientProtocolException ex)
		{
			ex.printStackTrace();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		
		try
		{
    		request.abort();
    		httpClient.clearRequestInterceptors();
    		httpClient.clearResponseInterceptors();
    		httpClient.getConnectionManager().shutdown();
		}
		catch(Exception ex) { }
		request = null;
		httpClient = null;
		
		return result;
    }
    
	public TreeNode convertDocument(Document doc)
	{
		TreeNode mainNode = null;
		try
		{
			// Any exception yields null.
			mainNode = parseNode(doc);
		}
		catch(Exception ex)
		{
			
		}
		return mainNode;
	}
	
	/**
	 * Builds a TreeNode for parentNode and classifies each child. A child whose first child is a
	 * named node other than "#text" is parsed recursively. Every other child becomes a value of
	 * its non-empty text content, or an empty child node if the text is empty. For example, NAME
	 * containing the text Foo becomes the value "NAME" mapped to "Foo". An element whose first
	 * child is a text node, including whitespace before nested elements, is stored as one value of
	 * its whole text content.
	 */
	public TreeNode parseNode(Node parentNode)
	{
		TreeNode node = null;
		try
		{	
			// For a null node an empty TreeNode is created. getChildNodes then throws, and that
			// empty node is returned.
			if (parentNode != null)
				node = new TreeNode(parentNode.getNodeName(), parentNode.getNodeName());
			else
				node = new TreeNode();
			NodeList childNodes = parentNode.getChildNodes();
			if (childNodes != null && childNodes.getLength()>0)
			{
				for(int i=0; i<childNodes.getLength(); i++)
				{
					if (childNodes.item(i).getChildNodes().getLength()>0 && !childNodes.item(i).getChildNodes().item(0).getNodeName().equals("") && !childNodes.item(i).getChildNodes().item(0).getNodeName().equals("#text"))
						node.addChild(parseNode(childNodes.item(i)));
					else
					{
						String nodeName = "";
						String nodeContent = "";
						try
						{
							nodeName = childNodes.item(i).getNodeName();
						} catch(Exception ex) {}
						try
						{
							nodeContent = childNodes.item(i).getTextContent();
						} catch(Exception ex) {}
						
						// Whitespace text nodes between elements have the name "#text" and
						// non-empty content, so they are added as "#text" values.
						if (nodeContent != null && !nodeContent.equals(""))
							node.addValue(nodeName, nodeContent);
						else
							node.addChild(new TreeNode(nodeName, nodeName));
					}
				}
			}
		}
		catch(Exception ex)
		{
			
		}
		return node;
	}
	
    public Document parseXml(String xml)
	{
		Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		//Do not resolve external entities where the parser supports turning them off
		try
		{
			// If the first setFeature throws, the second is never attempted, and parsing proceeds
			// with the factory's defaults.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (ParserConfigurationException e)
		{
		}
		try
		{
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			// A null xml makes the StringReader constructor throw a NullPointerException. None of
			// the catches below handles it, so it propagates to the caller.
			is.setCharacterStream( new StringReader(xml));
			doc = db.parse(is);
		}
		catch (ParserConfigurationException e)
		{
			Log.e("Error: ", e.getMessage());
			// Malformed input returns null. convertDocument then turns that null into an empty
			// TreeNode, not null.
			return null;
		}
		catch (SAXException e)
		{
			Log.e("Error: ", e.getMessage());
			return null;
		}
		catch (IOException e)
		{
			Log.e("Error: ", e.getMessage());
			return null;
		}
		return doc;
	}
    
    public TreeNode parseXmlTree(String xml)
    {
    	TreeNode doc = null;
    	try
    	{
    		// parseXmlTree returns null only when an exception escapes, for example with null
    		// input. Malformed XML gives an empty TreeNode.
    		doc = convertDocument(parseXml(xml));
    	}
    	catch(Exception ex){}
		return doc;
    }
}
