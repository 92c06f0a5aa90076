package com.privarix.base;

import java.io.Serializable;

/**
 * Base class of the entities. Serializable, so entities can travel in intents and be stored with
 * SharedPrefUtil.putObject.
 */
public class BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
}
