/*
 * Serializable shopping cart holding CartObject entries of mixed kinds. add merges an item into an
 * entry that equalsType matches by summing quantities, otherwise it appends the item, so each
 * kind, id and branch appears once. getTotalPrice sums each entry's getSubPrice.
 */
package com.lorrivan.cgj.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cart
 */
public class Cart implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	private List<CartObject<?>> list = new ArrayList<CartObject<?>>();
	
	public void add(CartObject<?> objectToAdd) {
		for (int i = 0; i < list.size(); i++) {
			CartObject<?> object = list.get(i);
			if (object.equalsType(objectToAdd)) {
				// Adding 2 of an item already held with quantity 3 leaves one entry with quantity
				// 5; the added object itself is not stored.
				object.quantity = object.quantity + objectToAdd.quantity;
				return;
			}
		}
		list.add(objectToAdd);
	}
	
	public List<CartObject<?>> getList() {
		return list;
	}
	
	public void clear() {
		list.clear();
	}
	
	public double getTotalPrice() {
		double totalPrice = 0;
		for (CartObject<?> object : list) {
			totalPrice = totalPrice + object.getSubPrice();
		}
		return totalPrice;
	}

}
