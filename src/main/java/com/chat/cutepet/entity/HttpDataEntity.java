/*
 * Wraps a response: status code, message and a data payload of the caller's type T.
 */
package com.chat.cutepet.entity;

public class HttpDataEntity<T> {


    public int status;
    public String message;
    public T data;

 
}
