/*
 * Carries no fields or behaviour; its only member is a public no-argument constructor.
 */
package com.solratec.newsy.model;

public class EmptyHolder{

    public EmptyHolder() {
    }
}
