// Stand-in for the Baidu search SDK's SearchResult: the error code every search answer carries.
package com.baidu.mapapi.search.core;

/**
 * Base of all search answers.
 */
public class SearchResult {
	/**
	 * Outcome of a search.
	 */
	public enum ERRORNO {
		NO_ERROR,
		RESULT_NOT_FOUND,
		AMBIGUOUS_ROURE_ADDR
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
