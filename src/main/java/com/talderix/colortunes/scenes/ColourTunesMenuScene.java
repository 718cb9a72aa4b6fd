/*
 * Steps shared by the menu dialogs: build items, add them, then show.
 */
package com.talderix.colortunes.scenes;

interface ColourTunesMenuScene {
        public void loadMenuScene();

        public void createScene();

        public void generateMenuItems();

        public void addObjectsToMenu();

}
