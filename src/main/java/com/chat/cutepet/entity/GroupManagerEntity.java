/*
 * Declares an empty type with no fields or methods.
 */
package com.chat.cutepet.entity;

public class GroupManagerEntity {
}
