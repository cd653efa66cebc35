/*
 * Holds a path's node array and name, with a copy constructor that deep-copies the nodes of
 * another path. setPathData updates the existing nodes in place when PathNodeUtils.canMorph
 * accepts the new array, copying each node's type and parameters. Otherwise it replaces the array
 * with a deep copy from PathNodeUtils.deepCopyNodes.
 */
package app.core;

public abstract class VectorPath extends Capabilities {
    public PathNode[] pathData;

    public String pathName;
    public int fillType;

    public VectorPath() {
        this.pathData = null;
        this.fillType = 0;
    }

    public PathNode[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(final PathNode[] pathData) {
        // Updating in place keeps the current node objects, so anything holding references to them
        // sees the new values.
        if (!PathNodeUtils.canMorph(this.pathData, pathData)) {
            this.pathData = PathNodeUtils.deepCopyNodes(pathData);
        } else {
            final PathNode[] pathData2 = this.pathData;
            for (int i = 0; i < pathData.length; ++i) {
                pathData2[i].type = pathData[i].type;
                for (int j = 0; j < pathData[i].params.length; ++j) {
                    pathData2[i].params[j] = pathData[i].params[j];
                }
            }
        }
    }

    public VectorPath(final VectorPath path) {
        this.pathData = null;
        this.fillType = 0;
        // fillType is not copied from the source path and stays 0.
        this.pathName = path.pathName;
        this.pathData = PathNodeUtils.deepCopyNodes(path.pathData);
    }
}
