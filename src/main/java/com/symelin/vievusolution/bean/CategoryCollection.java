/*
 * Wraps a list of Category objects behind a getter only.
 */
package com.symelin.vievusolution.bean;

import java.util.List;

public class CategoryCollection {

	private List<Category> categories;

	public List<Category> getCategories() {
		// Returns the stored list itself, which stays null if nothing sets it.
		return categories;
	}

}
