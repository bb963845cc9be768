/*
 * Tracks paging state for a list: rows per page, the current page counted from 1, and the total
 * row count, from which the page count is derived. The navigation methods keep the current page
 * between 1 and the page count. The constructors store their values as given.
 */
package com.lorrivan.cgj.plugin.pulltorefresh;

public class Page {

	private static int START_PAGE = 1;
	
	private int totalRow = 0;
	private int pageSize = 0;
	private int currentPage = START_PAGE;

	/**
	 * 分页类
	 * @param pageSize 每页多少条记录
	 */
    public Page(int pageSize) {
    	this.pageSize = pageSize;
    }
	
	/**
	 * 分页类
	 * @param pageSize 每页多少条记录
	 * @param currentPage 第多少页
	 */
	public Page(int pageSize, int currentPage) {
		this.pageSize = pageSize;
		this.currentPage = currentPage;
	}
	
	/**
	 * 分页类
	 * @param pageSize 每页多少条记录
	 * @param currentPage 第多少页
	 * @param totalRow 总记录数
	 */
	public Page(int pageSize, int currentPage, int totalRow) {
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		this.totalRow = totalRow;
	}
	
	public int getStartRow() {
		// Gives the index of the first row on the current page, counting from 1. Page 3 with 10
		// rows per page gives 21.
		return (currentPage-1)*pageSize + 1;
	}

	public int getTotalRow() {
		return totalRow;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalPage()
	{
		int totalPage = 0;
		// Rounds up: 45 rows at 10 per page give 5 pages, 40 give 4, and 0 give 0. pageSize must
		// be non-zero, or the modulo throws ArithmeticException.
		if(totalRow%pageSize!=0){
			totalPage = totalRow/pageSize+1;
		}else{
			totalPage = totalRow/pageSize;
		}
		return totalPage;
	}

	public void setTotalRow(int totalRow) {
		this.totalRow = totalRow;
	}
	
	protected void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	public void setCurrentPage(int currentPage) {
		int totalPage = getTotalPage();
		
		// With no rows the page count is 0, so the value drops to 0 here and the next check lifts
		// it back to 1.
		if(currentPage>totalPage) {
			currentPage = totalPage;
		}
		
		if(currentPage<1) {
			currentPage = 1;
		}
		
		this.currentPage = currentPage;
	}
	
	public void firstPage() {
		currentPage = START_PAGE;
	}
	
	public void lastPage() {
		int totalPage = getTotalPage();
		if(totalPage == 0) {
			totalPage =START_PAGE;
		}
		currentPage = totalPage;
	}
	
	public void previousPage() {
		if(currentPage>START_PAGE) {
			currentPage--;
		}
	}
	
	public void nextPage() {
		if(currentPage<getTotalPage()) {
			currentPage++;
		}
	}
	
	public void gotoPage(int currentPage) {
		if(currentPage>=START_PAGE && currentPage<=getTotalPage()) {
			this.currentPage = currentPage;	
		}
	}
	
	public boolean isFirstPage() {
		return currentPage==START_PAGE;
	}
	
	public boolean isLastPage() {
		// With zero rows getTotalPage is 0, so this is false even on page 1.
		return currentPage==getTotalPage();
	}
	
	
	

}
