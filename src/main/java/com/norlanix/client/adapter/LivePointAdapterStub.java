/*
 * An empty public class with no fields or methods.
 */
package com.norlanix.client.adapter;

public class LivePointAdapterStub {
}
