package com.callerix.cloudclassroom_gxygwypx.util;

class EmptyStub {
}
