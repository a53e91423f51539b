package com.garlero.atrans.utils.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.garlero.atrans.storage.Common;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo or choose one from the gallery, stores it as a file in
 * Common.PATH_STORAGE_CAMERA and then opens the square crop on that file. The crop answers the
 * calling activity with Crop.REQUEST_CROP (6709) once the file holds the cropped image.
 */
public class ImagePicker {

    /** The file named by the last getPickImageIntent call; the picked image is written there. */
    private static File imageFile;

    /**
     * A chooser between the gallery and the camera. The image will be stored under fileName.
     */
    public static Intent getPickImageIntent(Context context, String fileName) {
        imageFile = new File(Common.PATH_STORAGE_CAMERA, fileName);

        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Without EXTRA_OUTPUT the camera hands its photo back in the result's "data" extra.
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Intent chooser = Intent.createChooser(pickIntent, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhotoIntent});
        return chooser;
    }

    /**
     * Writes the chosen image to the file, starts the crop on it and returns the file's absolute
     * path. Returns null when nothing was chosen or the image could not be written.
     */
    public static String getImageFromResult(Context context, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || imageFile == null) {
            return null;
        }
        try {
            imageFile.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(imageFile);
            try {
                if (data.getData() != null) {
                    // From the gallery: the image's bytes are copied as they are.
                    InputStream in = context.getContentResolver().openInputStream(data.getData());
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    // From the camera.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        Uri uri = Uri.fromFile(imageFile);
        Crop.of(uri, uri).asSquare().start((Activity) context);
        return imageFile.getAbsolutePath();
    }
}
