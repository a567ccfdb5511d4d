/*
 * Serializable holder of five public string fields, with no methods of its own.
 */
package com.ralteza.model;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    public String device;
    public String app_version;
    public String os_version;
    public String regid;
    public String serial;

}
