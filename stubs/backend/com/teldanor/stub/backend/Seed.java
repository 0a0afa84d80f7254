// Stand-in for the real freight backend (which can't be had here), written from the app's callers.
package com.teldanor.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Loads seed.json. A key ending in "Days" (days from today's midnight, e.g. 1.375 = tomorrow 09:00)
 * becomes the epoch-ms field without the suffix; "images" are solid PNGs by colour, "files" are
 * generated text files of the given size served under /files/.
 */
class Seed {
    List<Freight.User> users;
    List<Freight.Vehicle> vehicles;
    List<Freight.Order> orders;
    List<Freight.Bid> bids;
    List<Freight.Liner> liners;
    List<Freight.EmptyVehicle> emptyVehicles;
    List<Freight.Option> options;
    Map<String, String> regions;
    Map<String, String> images;
    Map<String, Integer> files;

    static Freight load(File file) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (Map.Entry<String, JsonElement> list : root.entrySet()) {
            if (list.getValue().isJsonArray()) {
                for (JsonElement e : list.getValue().getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    for (String k : new ArrayList<>(o.keySet())) {
                        if (k.endsWith("Days")) {
                            o.addProperty(k.substring(0, k.length() - 4), midnight + Math.round(o.remove(k).getAsDouble() * 86400000L));
                        }
                    }
                }
            }
        }
        Seed seed = Freight.GSON.fromJson(root, Seed.class);
        Freight f = new Freight();
        f.users.addAll(seed.users);
        f.vehicles.addAll(seed.vehicles);
        f.orders.addAll(seed.orders);
        f.bids.addAll(seed.bids);
        f.liners.addAll(seed.liners);
        f.empties.addAll(seed.emptyVehicles);
        f.options.addAll(seed.options);
        f.regions.putAll(seed.regions);
        for (Freight.Order o : f.orders) {
            Freight.User shipper = f.user(o.ownerUserId);
            if (o.startContactName == null) {
                o.startContactName = shipper.userNickName;
                o.startContactPhone = shipper.userPhone;
            }
        }
        for (Map.Entry<String, String> image : seed.images.entrySet()) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.decode(image.getValue()).getRGB();
            for (int i = 0; i < 64 * 64; i++) {
                img.setRGB(i % 64, i / 64, rgb);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            f.files.put(image.getKey(), new Freight.Blob(png.toByteArray(), "image/png"));
        }
        for (Map.Entry<String, Integer> doc : seed.files.entrySet()) {
            StringBuilder sb = new StringBuilder();
            for (int line = 1; sb.length() < doc.getValue(); line++) {
                sb.append(String.format("%07d freight rate table line\n", line));
            }
            f.files.put("/files/" + doc.getKey(), new Freight.Blob(sb.substring(0, doc.getValue()).getBytes(StandardCharsets.US_ASCII), "text/plain;charset=utf-8"));
        }
        return f;
    }
}
