package com.jaldavia.mobile.reciever;

public class ExampleUtil {
}
