/*
 * Declares an empty class that holds no fields and defines no methods.
 */
package com.renrador.sharedhousing.entity;

public class HomeListBean {
}
