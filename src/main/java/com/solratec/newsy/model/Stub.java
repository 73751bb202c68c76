/*
 * Declares an empty public class in the model package, with no members.
 */
package com.solratec.newsy.model;

public class Stub {
}
