/*
 * Turns an XML string into a TreeNode tree: parseDocument builds a DOM and returns null on parse
 * errors, and buildNode walks it recursively. An element whose first child is an element becomes a
 * subtree; any other node is stored as a name and text value, or as an empty named node when it
 * has no text. Exceptions are swallowed, so callers get a partial tree rather than an error.
 */
package com.calbetor.util;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.tree.data.TreeNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlParser {
	public Boolean success=false;
	
	public TreeNode buildTree(Document doc) {
		TreeNode root=null;
		try {
			root=buildNode(doc);
		}catch(Exception e) {}
		return root;
	}
	
	public TreeNode buildNode(Node doc) {
		TreeNode node=null;

		try {
			// A null node still yields an empty TreeNode: getChildNodes below throws and the catch
			// returns the node built so far, so parseToTree on bad XML does not return null.
			if(doc!=null)
				node=new TreeNode(doc.getNodeName(),doc.getNodeName());
			else
				node=new TreeNode();

			NodeList childNodes=doc.getChildNodes();
			if(childNodes!=null && childNodes.getLength()>0) {
								
				// For <a><b>1</b></a>, a's first child is element b, so a becomes a subtree and b,
				// whose first child is text, is stored as value b=1. With <a> <b>1</b></a>, the
				// leading whitespace text makes a a leaf with value " 1".
				for(int i=0;i<childNodes.getLength();i++) {
					// Elements with child elements become subtrees, the rest become leaves
					if(childNodes.item(i).getChildNodes().getLength()>0 && !childNodes.item(i).getChildNodes().item(0).getNodeName().equals("") && !childNodes.item(i).getChildNodes().item(0).getNodeName().equals("#text")) {
						node.addChild(buildNode(childNodes.item(i)));
					}else {
						String subName="";
						String value="";
						try {subName=childNodes.item(i).getNodeName();} catch(Exception ex) {}
						
						try {value=childNodes.item(i).getTextContent();} catch(Exception ex) {}

						if(value!=null && !value.equals("")) {
							node.addValue( subName,value);
						}else
							node.addChild(new TreeNode(subName, subName));
					}
				}
			
			}

		}catch(Exception e) {
		}
		return node;
	}

	public Document parseDocument(String xml) {
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// Reject DOCTYPE declarations so no external entities are resolved
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (Exception e) {
		}
		try {
			DocumentBuilder db = factory.newDocumentBuilder();

			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(xml));
			doc = db.parse(is);
		} catch (ParserConfigurationException e) {
			Log.e("Error: ", e.getMessage());
			return null;
		} catch (SAXException e) {
			Log.e("Error: ", e.getMessage());
			return null;
		} catch (IOException e) {
			Log.e("Error: ", e.getMessage());
			return null;
		}
		return doc;
	}
	
	public TreeNode parseToTree(String xml) {
		TreeNode tree=null;
		
		try {
		Document doc=parseDocument(xml);
		tree=buildTree(doc);
		}catch(Exception e) {}
		return tree;
}
}
