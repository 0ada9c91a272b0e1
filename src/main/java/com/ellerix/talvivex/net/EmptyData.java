package com.ellerix.talvivex.net;

/** The empty {@code data} object of an answer that carries nothing. */
public class EmptyData {
}
