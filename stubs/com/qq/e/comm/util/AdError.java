// Stand-in for the GDT ad SDK (com.qq.e): an ad error.
package com.qq.e.comm.util;

public class AdError {
}
