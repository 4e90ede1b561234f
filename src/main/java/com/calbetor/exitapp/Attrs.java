/*
 * Declares an empty final class with no fields or methods.
 */
package com.calbetor.exitapp;

public final class Attrs {}
