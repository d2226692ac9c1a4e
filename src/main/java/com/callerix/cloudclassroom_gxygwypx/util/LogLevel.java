package com.callerix.cloudclassroom_gxygwypx.util;

enum LogLevel {
    E, V, D, I, W
}
