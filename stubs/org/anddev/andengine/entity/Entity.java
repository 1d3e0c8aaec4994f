/* Stand-in for AndEngine's Entity: a scene-graph node with position, z-index, visibility, alpha and scale (no renderer). */
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Entity {
	private static final Comparator<Entity> Z_INDEX_COMPARATOR = new Comparator<Entity>() {
		@Override
		public int compare(final Entity a, final Entity b) {
			return Integer.compare(a.zIndex, b.zIndex);
		}
	};

	private final ArrayList<Entity> children = new ArrayList<Entity>();
	private Entity parent;
	private float x;
	private float y;
	private int zIndex;
	private boolean visible = true;
	private float alpha = 1.0f;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private Object userData;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		x = pX;
		y = pY;
	}

	public void attachChild(final Entity pEntity) {
		if (pEntity.parent != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		pEntity.parent = this;
		children.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (children.remove(pEntity)) {
			pEntity.parent = null;
			return true;
		}
		return false;
	}

	public void detachChildren() {
		for (Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public int getChildCount() {
		return children.size();
	}

	public Entity getChild(final int pIndex) {
		return children.get(pIndex);
	}

	public Entity getParent() {
		return parent;
	}

	/** Stable sort of the children by z-index: equal z-indices keep their order. */
	public void sortChildren() {
		Collections.sort(children, Z_INDEX_COMPARATOR);
	}

	public void setPosition(final float pX, final float pY) {
		x = pX;
		y = pY;
	}

	/** Relative to the parent. */
	public float getX() {
		return x;
	}

	/** Relative to the parent. */
	public float getY() {
		return y;
	}

	/** This entity's x plus that of all its parents. */
	public float getSceneX() {
		return parent == null ? x : parent.getSceneX() + x;
	}

	/** This entity's y plus that of all its parents. */
	public float getSceneY() {
		return parent == null ? y : parent.getSceneY() + y;
	}

	public void setZIndex(final int pZIndex) {
		zIndex = pZIndex;
	}

	public int getZIndex() {
		return zIndex;
	}

	public void setVisible(final boolean pVisible) {
		visible = pVisible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setAlpha(final float pAlpha) {
		alpha = pAlpha;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setScale(final float pScale) {
		scaleX = pScale;
		scaleY = pScale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setUserData(final Object pUserData) {
		userData = pUserData;
	}

	public Object getUserData() {
		return userData;
	}
}
