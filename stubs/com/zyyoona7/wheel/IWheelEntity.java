// Stand-in for WheelView 1.x's IWheelEntity: an item that gives the text the wheel shows.
package com.zyyoona7.wheel;

public interface IWheelEntity {
    String getWheelText();
}
