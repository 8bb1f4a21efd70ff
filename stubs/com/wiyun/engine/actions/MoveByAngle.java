/* Stand-in for WiEngine's MoveByAngle: moves at a speed, in pixels a second, along an angle turned clockwise from the x axis. */
package com.wiyun.engine.actions;

public class MoveByAngle extends MoveBy {

	private MoveByAngle(float duration, double radians, float velocity) {
		super(duration, (float) (velocity * duration * Math.cos(radians)), (float) (-velocity * duration * Math.sin(radians)));
	}

	public static MoveByAngle make(float duration, int degree, float velocity) {
		return new MoveByAngle(duration, Math.toRadians(degree), velocity);
	}
}
