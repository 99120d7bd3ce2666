/*
 * Walks every descendant of a ViewGroup depth-first in child order. Each view is passed to the
 * visitor before its own children, and the root itself is not visited.
 */
package com.zalnolio.smartsdk.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewTreeWalker {

	public static interface ViewVisitor {
		void visit(final View view);
	}

	private final ViewVisitor visitor;

	private ViewTreeWalker(final ViewVisitor visitor) {
		this.visitor = visitor;
	}

	public static ViewTreeWalker create(final ViewVisitor visitor) {
		return new ViewTreeWalker(visitor);
	}

	/**
	 * Recursion goes as deep as the tree. For a root whose children are A, a group holding B, then
	 * C, the visits run A, B, C.
	 */
	public void traverse(final ViewGroup viewTree) {
		final int size = viewTree.getChildCount();
		for (int i = 0; i < size; i++) {
			final View child = viewTree.getChildAt(i);
			visitor.visit(child);
			if (child instanceof ViewGroup) {
				traverse((ViewGroup) child);
			}
		}
	}
}
