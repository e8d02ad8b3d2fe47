package com.bumptech.glide;

/**
 * One installed app: k is its package name. i is a flag the callers always set false.
 */
public final class k_2 {
    public String k;
    public boolean i;
}
