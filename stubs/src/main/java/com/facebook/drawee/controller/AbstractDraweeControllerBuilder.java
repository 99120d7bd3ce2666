// Stand-in for Fresco (React Native's image library): only the members this project calls.
package com.facebook.drawee.controller;

/** Builds the controllers that load an image view's picture. */
public abstract class AbstractDraweeControllerBuilder {
}
