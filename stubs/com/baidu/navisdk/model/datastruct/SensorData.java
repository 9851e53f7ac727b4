// Stand-in for the Baidu navigation SDK's SensorData: a type the navigator's callbacks name; the
// stand-in navigator sends none.
package com.baidu.navisdk.model.datastruct;

public class SensorData {
}
