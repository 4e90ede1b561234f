package org.tree.data;

import java.util.ArrayList;

/**
 * A node of a parsed XML reply: a name, a value and its children. A value added by name is a
 * child node of its own, so a record made only of values still counts its children.
 */
public class TreeNode {
	/**
	 * Both default to empty strings.
	 */
	String name = "";
	String value = "";
	ArrayList children = new ArrayList();

	public TreeNode()
	{
	}

	public TreeNode(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public void addChild(TreeNode child)
	{
		children.add(child);
	}

	public void addValue(String name, String value)
	{
		children.add(new TreeNode(name, value));
	}

	/**
	 * An index outside 0 to getChildCount() - 1 throws IndexOutOfBoundsException.
	 */
	public Object getChild(int index)
	{
		return children.get(index);
	}

	public int getChildCount()
	{
		return children.size();
	}

	/**
	 * The value of the first child with that name, or null when there is none.
	 */
	public String getValue(String name)
	{
		for (Object child : children)
		{
			// Names match exactly, case included; the first match wins, children added by addChild
			// among them.
			if (((TreeNode) child).name.equals(name))
				return ((TreeNode) child).value;
		}
		return null;
	}
}
