package com.lorrivan.cgj.common.model;

/**
 * LoadType
 */
public enum LoadType {

	/** Load */
	LOAD,
	
	/** Refresh */
	REFRESH,
	
	/** NextPage */
	NEXT_PAGE

}
