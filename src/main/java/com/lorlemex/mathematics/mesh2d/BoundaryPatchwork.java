/*
 * Flattens point patches into one boundary array, dropping each patch's last point, and records
 * each patch's start offset so its run of indices can be rebuilt. The constructor fills both
 * arrays; the other methods only read them.
 */
package com.lorlemex.mathematics.mesh2d;

import com.lorlemex.mathematics.linear2d.Vector2d;

public class BoundaryPatchwork {

	private int nbPatches;
	private Vector2d[][] patches;
	private int [] patchIndices;

	private Vector2d[] boundaryPoints;

	public BoundaryPatchwork(Vector2d[][] patches) {
		this.patches = patches;
		nbPatches = patches.length;
		
		// Prefix offsets: patchIndices[i] counts the points kept before patch i, so patches of
		// lengths 3 and 4 give [0, 2, 5] and five boundary points.
		patchIndices = new int[nbPatches+1];
		int nbPoints = 0;
		patchIndices[0] = 0;
		for(int i=0; i<nbPatches; i++) {
			nbPoints += (patches[i].length-1);
			patchIndices[i+1] = patchIndices[i] + patches[i].length - 1;
		}
		
		boundaryPoints = new Vector2d[nbPoints];
		int c = 0;
		for(int i=0; i<nbPatches; i++) {
			Vector2d[] patchPoints = patches[i];
			for(int j=0; j<patchPoints.length-1; j++) {
				boundaryPoints[c] = patchPoints[j];
				c++;
			}
		}

	}

	public int getNumberOfPatches() {
		return nbPatches;
	}
	
	public Vector2d[][] getPatches() {
		return patches;
	}

	public Vector2d[] getBoundaryPoints() {
		return boundaryPoints;
	}
	
	public int getPatchStartIndex(int patchIndex) {
		return patchIndices[patchIndex];
	}

	public int getPatchEndIndex(int patchIndex) {
		return patchIndices[patchIndex+1];
	}

	/**
	 * Runs from start to end inclusive; with offsets [0, 2, 5], patch 0 gives [0, 1, 2], or [2, 1,
	 * 0] when swapped.
	 */
	public int[] getPatchIndices(int patchIndex, boolean isSwapped) {
		int index0 = patchIndices[patchIndex];
		int index1 = patchIndices[patchIndex+1];
		int n = index1 - index0 + 1;
		int[] indices = new int[n];
		if (!isSwapped) {
			for(int i=0; i<n; i++) {
				indices[i] = index0 + i;
			}
		} else {
			for(int i=0; i<n; i++) {
				indices[i] = index1 - i;				
			}
		}
		return indices;
	}
	
}
