/*
 * Stand-in for Fabric's Kit: the base type of the services Fabric.with starts. Silent.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
