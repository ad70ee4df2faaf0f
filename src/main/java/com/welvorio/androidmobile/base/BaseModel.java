package com.welvorio.androidmobile.base;

import java.io.Serializable;

/**
 * Common type of every model. It declares no fields, so it adds no JSON keys to its subclasses and
 * nothing extra is sent when a model is serialised into a request body.
 */
public class BaseModel implements Serializable {
}
