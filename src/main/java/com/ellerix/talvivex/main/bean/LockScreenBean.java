package com.ellerix.talvivex.main.bean;

/** The child's screen lock as the server keeps it; its id is what unlocking names. */
public class LockScreenBean {
    public int id;
    public int duration;
}
