/*
 * Reads a line-based text format, unlike the real loader, which parses JSON and also attaches
 * circle shapes.
 */
package aurelienribon.bodyeditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Stand-in for the body editor loader the game was built with (stubs/: not the original library).
 * It reads a plain text file of named bodies, each line one of
 * <pre>
 * body NAME
 * origin X Y
 * polygon X1 Y1 X2 Y2 X3 Y3 ...
 * </pre>
 * with coordinates in units of the image's width, and builds Box2D fixtures from them.
 */
public class BodyEditorLoader {

	private final Map<String, Vector2> origins = new HashMap<String, Vector2>();
	private final Map<String, ArrayList<float[]>> polygons = new HashMap<String, ArrayList<float[]>>();

	public BodyEditorLoader(FileHandle file) {
		String name = null;
		for (String line : file.readString("UTF-8").split("\n")) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("body")) {
				name = words[1];
				origins.put(name, new Vector2());
				polygons.put(name, new ArrayList<float[]>());
			} else if (words[0].equals("origin")) {
				origins.get(name).set(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else if (words[0].equals("polygon")) {
				float[] points = new float[words.length - 1];
				for (int i = 0; i < points.length; i++) {
					points[i] = Float.parseFloat(words[i + 1]);
				}
				polygons.get(name).add(points);
			}
		}
	}

	/**
	 * Adds one fixture per polygon of the named body, with vertices (point - origin) * scale,
	 * then x and y further scaled by scaleX and scaleY.
	 */
	public void attachFixture(Body body, String name, FixtureDef fd, float scale, float scaleX, float scaleY) {
		Vector2 origin = origins.get(name);
		for (float[] points : polygons.get(name)) {
			float[] vertices = new float[points.length];
			for (int i = 0; i < points.length; i += 2) {
				vertices[i] = (points[i] - origin.x) * scale * scaleX;
				vertices[i + 1] = (points[i + 1] - origin.y) * scale * scaleY;
			}
			PolygonShape shape = new PolygonShape();
			shape.set(vertices);
			fd.shape = shape;
			body.createFixture(fd);
			shape.dispose();
		}
	}

	public Vector2 getOrigin(String name, float scale) {
		// An unknown name gives NullPointerException here; the real loader throws a
		// RuntimeException naming it.
		return origins.get(name).cpy().scl(scale);
	}
}
