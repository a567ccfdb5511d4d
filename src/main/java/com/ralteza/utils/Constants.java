/*
 * Holds a single public, static and reassignable developer key string.
 */
package com.ralteza.utils;

public class Constants {
    public static String DEVELOPER_KEY="YOUR_DEVELOPER_API_KEY";



}
