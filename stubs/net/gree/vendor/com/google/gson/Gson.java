/*
 * Stand-in for the copy of Gson that the GREE SDK bundles: toJson, handed on to Gson itself.
 */
package net.gree.vendor.com.google.gson;

public class Gson {
    public String toJson(Object src) {
        return new com.google.gson.Gson().toJson(src);
    }
}
