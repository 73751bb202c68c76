/*
 * Declares an empty class that has no fields or methods.
 */
package com.solratec.newsy.model;

public class NullResult {
}
