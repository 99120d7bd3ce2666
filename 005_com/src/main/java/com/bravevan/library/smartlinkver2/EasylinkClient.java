/*
 * Declares a main entry point that does nothing when run.
 */
package com.bravevan.library.smartlinkver2;

public class EasylinkClient {

	public static void main(String[] args) {
	}

}
