package com.meta.chat.face;

import com.base.app.DrawableResources;

/**
 * The face groups of the emoji panel: group 0 is filled with the recently used faces, group 1
 * holds every face the app has.
 */
public class FaceResources {

	public static final int[][] faceGroups = { new int[0], {
			DrawableResources.e003, DrawableResources.e00d, DrawableResources.e00e, DrawableResources.e00f, DrawableResources.e010, DrawableResources.e011,
			DrawableResources.e023, DrawableResources.e056, DrawableResources.e057, DrawableResources.e058, DrawableResources.e059, DrawableResources.e05a,
			DrawableResources.e105, DrawableResources.e106, DrawableResources.e107, DrawableResources.e108, DrawableResources.e111, DrawableResources.e11d,
			DrawableResources.e401, DrawableResources.e402, DrawableResources.e403, DrawableResources.e404, DrawableResources.e405, DrawableResources.e406,
			DrawableResources.e407, DrawableResources.e408, DrawableResources.e409, DrawableResources.e40a, DrawableResources.e40b, DrawableResources.e40c,
			DrawableResources.e40d, DrawableResources.e40e, DrawableResources.e40f, DrawableResources.e410, DrawableResources.e411, DrawableResources.e412,
			DrawableResources.e413, DrawableResources.e414, DrawableResources.e415, DrawableResources.e416, DrawableResources.e417, DrawableResources.e418,
			DrawableResources.e41f, DrawableResources.e420, DrawableResources.e421 } };
}
