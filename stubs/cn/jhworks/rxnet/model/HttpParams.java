package cn.jhworks.rxnet.model;

import java.util.LinkedHashMap;

/**
 * Working replacement of RxNet's HttpParams, written for this app: the request's text params in
 * the order they were added.
 */
public class HttpParams extends LinkedHashMap<String, String> {
}
