/*
 * Holds a map's name and two image strings. Setter parameters are lowercase while the fields start
 * uppercase, so plain assignment reaches the field without needing this.
 */
package com.garrelix.hpevent.data;

public class MapData
{
	private String MapName;

	public String getMapName() {
		return MapName;
	}

	public void setMapName(String mapName) {
		MapName = mapName;
	}

	private String MapThumbnail;

	public String getMapThumbnail() {
		return MapThumbnail;
	}

	public void setMapThumbnail(String mapThumbnail) {
		MapThumbnail = mapThumbnail;
	}

	private String MapImage;

	public String getMapImage() {
		return MapImage;
	}

	public void setMapImage(String mapImage) {
		MapImage = mapImage;
	}

}
