// Stand-in for xUtils 2's DbException (xUtils is not served by any reachable registry).
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	public DbException(Throwable cause) {
		super(cause);
	}
}
